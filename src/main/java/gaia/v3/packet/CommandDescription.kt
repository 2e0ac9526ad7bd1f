/*
 * Decodes and encodes a 16-bit GAIA v3 command word: bits 0-6 hold the command id, bits 7-8 the
 * packet type and bits 9-15 the feature. The int constructor splits a word and resolves each part
 * against the enums, throwing IllegalStateException for any unknown value. The other constructor
 * packs a known type and command back into a word.
 */
package gaia.v3.packet

import app.gaia.packet2.PacketType

class CommandDescription {
    val value: Int
    val packetType: PacketType
    val command: GaiaCommand

    constructor(value: Int) {
        this.value = value

        val packetTypeInt = extractBits(value, 7, 2)

        var tempType: PacketType? = null
        for (i in PacketType.values()) {
            if (i.value == packetTypeInt) {
                tempType = i
                break
            }
        }
        this.packetType = tempType ?: throw IllegalStateException("Unexpected value for PacketType - $packetTypeInt")

        val commandId = extractBits(value, 0, 7).toByte()

        val featureCode = extractBits(value, 9, 7)
        var tempFeat: Feature? = null
        for (i in Feature.values()) {
            if (i.code == featureCode.toByte()) {
                tempFeat = i
                break
            }
        }
        val feature = tempFeat ?: throw IllegalStateException("Unexpected value for Feature - $featureCode")

        var tempComm: GaiaCommand? = null
        // For a NOTIFICATION only NOTIFICATION_UPGRADE_DATA can match, so any other notification
        // throws. Otherwise the first constant in declaration order with a matching feature and id
        // wins, so DFU/0x00 resolves to COMMAND_UPGRADE_CONNECT.
        for (i in GaiaCommand.values()) {
            //handle special case for NOTIFICATION_UPGRADE_DATA
            if (packetType == PacketType.NOTIFICATION) {
                if (i == GaiaCommand.NOTIFICATION_UPGRADE_DATA) {
                    if (feature == GaiaCommand.NOTIFICATION_UPGRADE_DATA.feature &&
                            commandId.toInt() == GaiaCommand.NOTIFICATION_UPGRADE_DATA.commandId) {
                        tempComm = i
                        break
                    }
                }
            } else if (i.feature == feature && i.commandId == commandId.toInt()) {
                tempComm = i
                break
            }
        }
        this.command = tempComm ?: throw IllegalStateException("Unexpected Gaia command requested for - {feature:$feature, commandId:$commandId}")
    }

    constructor(type: PacketType, gaiaCommand: GaiaCommand) {
        this.packetType = type
        this.command = gaiaCommand

        // Because + binds tighter than or, the sum is built first. For example, DFU (6) with
        // command 0x02 and type bits 0 gives (6 shl 9) + 0x02 = 0xC02.
        value = 0 or (gaiaCommand.feature.code.toInt() shl 9) + (type.value shl 7) + (gaiaCommand.commandId shl 0)
    }

    fun extractBits(value: Int, offset: Int, length: Int): Int {
        val mask = ((1 shl length) - 1) shl offset
        // Evaluated left to right as (value and mask) ushr offset. For example, extractBits(0xC02,
        // 9, 7) masks with 0xFE00 to get 0xC00, then shifts it down to 6.
        return value and mask ushr offset
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CommandDescription

        if (value != other.value) return false
        if (packetType != other.packetType) return false
        if (command != other.command) return false

        return true
    }

    override fun hashCode(): Int {
        var result = 31 * value
        result = 31 * result + packetType.hashCode()
        result = 31 * result + command.hashCode()
        return result
    }

    override fun toString(): String {
        return "{" +
                "value:" + value +
                ", packetType:" + packetType +
                ", command:" + command +
                '}'
    }
}
