package app.util

import app.reboot.ByteHexFormatter

fun ByteArray.toHexString(separator: String = ""): String = joinToString(separator, transform = ByteHexFormatter)
