package model

/**
 * One object that the segmentation call finds in a photo; the callers only pass lists of them on.
 */
class SegmentObject
