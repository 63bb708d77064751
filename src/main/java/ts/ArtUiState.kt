package ts

/** A value a remote-config object key stores. */
interface ArtUiState
