/*
 * Combines the remove-object and segmentation repository contracts into one type that adds no
 * members of its own.
 */
package app.removeobject2

import com.elrino.aigenerate.network.repository.removeobject.RemoveObjectRepository
import com.elrino.aigenerate.network.repository.segmentation.SegmentationRepository

interface EditRepository : RemoveObjectRepository, SegmentationRepository
