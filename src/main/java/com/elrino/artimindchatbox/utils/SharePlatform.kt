package com.elrino.artimindchatbox.utils

/** The share targets of the save screens. */
enum class SharePlatform { Default, Twitter, Facebook, Instagram, Tiktok }
