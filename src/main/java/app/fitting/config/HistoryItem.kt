package app.fitting.config

/** A fitting history entry; FittingConfig.getHistoryItem hands out none. */
class HistoryItem
