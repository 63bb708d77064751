package app.imageai

/** A category of the style list the backend's `category` call answers. */
typealias StyleCategory = com.elrino.inappservice.model.CategoryItemResponse
