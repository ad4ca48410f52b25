package app.ui

import app.content.ContentScope
import app.defaults.DefaultContent

// Writes the lowest [count] bytes of [value] as hex digits into [destination], most significant byte first.
fun writeHexDigits(value: Long, destination: ByteArray, offset: Int, count: Int) {
  var remaining = value
  // Starts one past the last of the 2*count output bytes. For value 0x1234, count 2 and offset 0,
  // byte 0x34 fills positions 3 and 2, then 0x12 fills 1 and 0. The destination needs offset +
  // 2*count bytes.
  var index = count * 2 + offset
  for (i in 0 until count) {
    val digits = HexTable.byteDigits[(remaining and 0xFFL).toInt()]
    destination[index - 1] = digits.toByte()
    index -= 2
    destination[index] = (digits shr 8).toByte()
    remaining = remaining shr 8
  }
}

// Reads eight bytes starting at [index] as a big-endian long.
fun readLong(bytes: ByteArray, index: Int): Long {
  // Masking with 0xFF stops sign extension of negative bytes. Needs bytes up to index + 7.
  val high = ((bytes[index].toLong() and 0xFFL) shl 56) or
    ((bytes[index + 1].toLong() and 0xFFL) shl 48) or
    ((bytes[index + 2].toLong() and 0xFFL) shl 40) or
    ((bytes[index + 3].toLong() and 0xFFL) shl 32) or
    ((bytes[index + 4].toLong() and 0xFFL) shl 24) or
    ((bytes[index + 5].toLong() and 0xFFL) shl 16) or
    ((bytes[index + 6].toLong() and 0xFFL) shl 8)
  return (bytes[index + 7].toLong() and 0xFFL) or high
}

fun ContentScope.registerDefaults() {
  ContentScope.register(this, DefaultContent.DEFAULT)
}
