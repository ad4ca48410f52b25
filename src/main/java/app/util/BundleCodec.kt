/*
 * Encodes a work Data bundle into a flat byte array and decodes single values back from a stream.
 * toBytes writes a fixed header of two shorts and an entry count, then hands each map entry to
 * writeEntry, which emits a one-byte type code, the value and finally the key. readValue maps the
 * same type codes 0 to 14 back to values, so the codes in both methods must stay in step. A reader
 * must consume the type byte itself before calling readValue and read the key afterwards.
 */
package app.util

import androidx.work.Data as DataBundle
import androidx.work.impl.DataTags
import androidx.work.Logger
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.Serializable

object BundleCodec {
    /**
     * Builds the whole payload in memory. An IOException while writing is logged and yields an
     * empty array, while the size check below throws IllegalStateException out of the method,
     * since only IOException is caught.
     */
    fun toBytes(data: DataBundle): ByteArray {
        return try {
            val byteArrayOutputStream = ByteArrayOutputStream()
            DataOutputStream(byteArrayOutputStream).use { dataOutputStream ->
                dataOutputStream.writeShort(-21521)
                dataOutputStream.writeShort(1)
                dataOutputStream.writeInt(data.keyValueMap.size)
                for ((key, value) in data.keyValueMap) {
                    writeEntry(dataOutputStream, key, value)
                }
                dataOutputStream.flush()
                // The limit is checked only after every entry has been written, and size() counts
                // all bytes written through this stream, header included.
                if (dataOutputStream.size() > 10240) {
                    throw IllegalStateException(
                        "Data cannot occupy more than " +
                            "${10240} bytes when serialized"
                    )
                }
            }
            byteArrayOutputStream.toByteArray()
        } catch (e: IOException) {
            Logger.get().error(DataTags.TAG, "", e)
            ByteArray(0)
        }
    }

    /**
     * Reads one value whose type code was already taken from the stream. Codes 8 to 14 are a
     * 4-byte length followed by that many elements, and they come back as boxed arrays such as
     * Array<Boolean?>, not primitive arrays.
     */
    fun readValue(dataInputStream: DataInputStream, type: Byte): Serializable? {
        return when (type.toInt()) {
            0 -> null
            1 -> dataInputStream.readBoolean()
            2 -> dataInputStream.readByte()
            3 -> dataInputStream.readInt()
            4 -> dataInputStream.readLong()
            5 -> dataInputStream.readFloat()
            6 -> dataInputStream.readDouble()
            7 -> dataInputStream.readUTF()
            8 -> {
                // A negative length makes arrayOfNulls throw, and a length longer than the
                // remaining data ends in EOFException from the element reads.
                val size = dataInputStream.readInt()
                val booleans = arrayOfNulls<Boolean>(size)
                for (i in 0 until
                    size) {
                    booleans[i] = dataInputStream.readBoolean()
                }
                booleans
            }
            9 -> {
                val size = dataInputStream.readInt()
                val bytes = arrayOfNulls<Byte>(size)
                for (i in 0 until
                    size) {
                    bytes[i] = dataInputStream.readByte()
                }
                bytes
            }
            10 -> {
                val size = dataInputStream.readInt()
                val ints = arrayOfNulls<Int>(size)
                for (i in 0 until
                    size) {
                    ints[i] = Integer.valueOf(dataInputStream.readInt())
                }
                ints
            }
            11 -> {
                val size = dataInputStream.readInt()
                val longs = arrayOfNulls<Long>(size)
                for (i in 0 until
                    size) {
                    longs[i] = dataInputStream.readLong()
                }
                longs
            }
            12 -> {
                val size = dataInputStream.readInt()
                val floats = arrayOfNulls<Float>(size)
                for (i in 0 until
                    size) {
                    floats[i] = dataInputStream.readFloat()
                }
                floats
            }
            13 -> {
                val size = dataInputStream.readInt()
                val doubles = arrayOfNulls<Double>(size)
                for (i in 0 until
                    size) {
                    doubles[i] = dataInputStream.readDouble()
                }
                doubles
            }
            14 -> {
                val size = dataInputStream.readInt()
                val strings = arrayOfNulls<String>(size)
                for (i in 0 until
                    size) {
                    val value = dataInputStream.readUTF()
                    // An empty string is decoded as a null element, mirroring writeEntry, which
                    // writes null elements as empty strings, so a genuine empty string also reads
                    // back as null.
                    strings[i] = if (value == "") null else value
                }
                strings
            }
            else -> throw IllegalStateException("Unsupported type $type")
        }
    }

    /**
     * Writes one entry as type code, payload, then key. Example: key "a" with Int 5 gives byte 3,
     * four bytes for 5, then a 2-byte length of 1 and one byte for 'a', 8 bytes in all. A null
     * value is just code 0 followed by the key.
     */
    fun writeEntry(dataOutputStream: DataOutputStream, key: String?, value: Any?) {
        if (value == null) {
            dataOutputStream.writeByte(0)
        } else {
            if (value is Boolean) {
                dataOutputStream.writeByte(1)
                dataOutputStream.writeBoolean(value)
            } else if (value is Byte) {
                dataOutputStream.writeByte(2)
                // Only the low 8 bits of the int are written, which covers the full range of a
                // Byte.
                dataOutputStream.writeByte(value.toInt())
            } else if (value is Int) {
                dataOutputStream.writeByte(3)
                dataOutputStream.writeInt((value as Int?)!!)
            } else if (value is Long) {
                dataOutputStream.writeByte(4)
                dataOutputStream.writeLong((value as Long?)!!)
            } else if (value is Float) {
                dataOutputStream.writeByte(5)
                dataOutputStream.writeFloat((value as Float?)!!)
            } else if (value is Double) {
                dataOutputStream.writeByte(6)
                dataOutputStream.writeDouble((value as Double?)!!)
            } else if (value is String) {
                dataOutputStream.writeByte(7)
                dataOutputStream.writeUTF(value as String?)
            } else {
                // Any value that is not one of the supported scalars must be an object array;
                // primitive arrays such as IntArray are rejected here.
                if (value !is Array<*>) {
                    throw IllegalArgumentException("Unsupported value type " + value::class.simpleName)
                }
                val type =
                    when (value.javaClass) {
                        Array<Boolean>::class.java -> 8
                        Array<Byte>::class.java -> 9
                        Array<Int>::class.java -> 10
                        Array<Long>::class.java -> 11
                        Array<Float>::class.java -> 12
                        Array<Double>::class.java -> 13
                        Array<String>::class.java -> 14
                        else ->
                            throw IllegalArgumentException(
                                "Unsupported value type " + value.javaClass.kotlin.qualifiedName
                            )
                    }
                dataOutputStream.writeByte(type)
                dataOutputStream.writeInt(value.size)
                // Null or mistyped elements are written as the type's zero value (false, 0, 0.0 or
                // an empty string), so only string elements can come back as null.
                for (element in value) {
                    when (type) {
                        8 -> dataOutputStream.writeBoolean((element as? Boolean) ?: false)

                        9 -> dataOutputStream.writeByte((element as? Byte)?.toInt() ?: 0)

                        10 -> dataOutputStream.writeInt((element as? Int) ?: 0)

                        11 -> dataOutputStream.writeLong((element as? Long) ?: 0L)

                        12 -> dataOutputStream.writeFloat((element as? Float) ?: 0.0f)

                        13 -> dataOutputStream.writeDouble((element as? Double) ?: 0.0)

                        14 -> dataOutputStream.writeUTF((element as? String) ?: "")
                    }
                }
            }
        }
        // writeUTF throws NullPointerException for a null key; a string over 65535 encoded bytes
        // throws UTFDataFormatException, an IOException that toBytes turns into an empty array.
        dataOutputStream.writeUTF(key)
    }
}
