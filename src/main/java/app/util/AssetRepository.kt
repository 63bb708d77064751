/*
 * Lets this package refer to the asset shader-source reader as AssetRepository.
 */
package app.util

typealias AssetRepository = asset.AssetRepository
