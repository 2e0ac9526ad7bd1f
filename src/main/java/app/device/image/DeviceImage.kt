/*
 * Maps a device model name to a singleton object that picks the Android drawable resource id for
 * that model's images. Callers get an object from fromModelName, then call getImageResource with
 * an ImageType and an optional code. Each object looks the code up in its own maps and falls back
 * to a fixed default drawable when the code is null or not listed. hasCardLayout tells callers
 * whether the model's standard images come from the card-style drawables. The objects hold only
 * immutable maps built once, so they share no mutable state and can be called in any order.
 */
package app.device.image

import app.rpc.config.ProductModel
import com.priririx.headphones.core.R

/**
 * Base for one singleton per model; modelName is the key fromModelName matches against, and
 * protocol is a fixed string set per object ("rpc", "mira" or "px" among those shown) for callers
 * to read.
 */
abstract class DeviceImage(val modelName: String, val protocol: String) {

    companion object {
        @JvmStatic
        fun fromModelName(modelName: String?): DeviceImage? {
            return when (modelName) {
                Px5Image.modelName -> Px5Image
                Pi4Image.modelName -> Pi4Image
                Pi3Image.modelName -> Pi3Image
                Px7Image.modelName -> Px7Image
                Px6Image.modelName -> Px6Image
                Pi5Image.modelName -> Pi5Image
                Pi7Image.modelName -> Pi7Image
                Px8Image.modelName -> Px8Image
                Px7S2Image.modelName -> Px7S2Image
                Px7S2eImage.modelName -> Px7S2eImage
                Pi5S2Image.modelName -> Pi5S2Image
                Pi7S2Image.modelName -> Pi7S2Image
                else -> null
            }
        }
    }

    /**
     * Returns a drawable resource id in every case, because each implementation falls back to a
     * default drawable, so a null or unknown code still yields an image. Each object's when over
     * ImageType has no else branch, so adding an ImageType entry fails compilation until every
     * object handles it.
     */
    abstract fun getImageResource(imageType: ImageType, code: String?): Int

    /**
     * Defaults to false; the five objects whose standard images come from device_card_ drawables
     * override it to return true.
     */
    open fun hasCardLayout(): Boolean {
        return false
    }

    object Px5Image : DeviceImage(ProductModel.PX5.name, "rpc") {
        /**
         * Keys are codes passed to getImageResource; a lookup with a null or unlisted code returns
         * null and triggers the fallback below.
         */
        val imageIdsByCode: Map<String, Int> = mapOf(
            "FP41173" to R.drawable.px_5_black,
            "FP41181" to R.drawable.px_5_blue,
        )

        override fun getImageResource(imageType: ImageType, code: String?): Int {
            return when (imageType) {
                ImageType.ConfirmationOfPossession -> R.drawable.hardware_confirm_px_5
                // Example: code "FP41181" gives px_5_blue, while null or any unlisted code gives
                // px_5_black.
                ImageType.StandardProductImage -> imageIdsByCode[code] ?: R.drawable.px_5_black
            }
        }
    }

    object Pi4Image : DeviceImage(ProductModel.PI4.name, "rpc") {
        val imageIdsByCode: Map<String, Int> = mapOf(
            "FP41238" to R.drawable.pi_4_dark,
            "FP41254" to R.drawable.pi_4_gold,
            "FP41246" to R.drawable.pi_4_light,
        )

        override fun getImageResource(imageType: ImageType, code: String?): Int {
            return when (imageType) {
                ImageType.ConfirmationOfPossession -> R.drawable.hardware_confirm_pi_4
                // Example: "FP41254" resolves to pi_4_gold; the fallback pi_4_dark is also the
                // image mapped for "FP41238".
                ImageType.StandardProductImage -> imageIdsByCode[code] ?: R.drawable.pi_4_dark
            }
        }
    }

    object Pi3Image : DeviceImage(ProductModel.PI3.name, "rpc") {
        val imageIdsByCode: Map<String, Int> = mapOf(
            "FP41319" to R.drawable.pi_3_grey,
            "FP41327" to R.drawable.pi_3_blue,
            "FP41335" to R.drawable.pi_3_gold,
        )

        override fun getImageResource(imageType: ImageType, code: String?): Int {
            return when (imageType) {
                ImageType.ConfirmationOfPossession -> R.drawable.hardware_confirm_pi_3
                ImageType.StandardProductImage -> imageIdsByCode[code] ?: R.drawable.pi_3_grey
            }
        }
    }

    object Px7Image : DeviceImage(ProductModel.PX7.name, "rpc") {
        val imageIdsByCode: Map<String, Int> = mapOf(
            "FP41289" to R.drawable.px_7_black,
            "FP41297" to R.drawable.px_7_grey,
            "FP42714" to R.drawable.px_7_carbon,
        )

        override fun getImageResource(imageType: ImageType, code: String?): Int {
            return when (imageType) {
                ImageType.ConfirmationOfPossession -> R.drawable.hardware_confirm_px_7
                ImageType.StandardProductImage -> imageIdsByCode[code] ?: R.drawable.px_7_black
            }
        }
    }

    object Pi5Image : DeviceImage(ProductModel.PI5.name, "mira") {
        val imageIdsByCode: Map<String, Int> = mapOf(
            "FP42579" to R.drawable.pi_5_light,
            "FP42412" to R.drawable.pi_5_dark,
        )

        /**
         * Keyed by the same two codes as imageIdsByCode, so the confirmation image follows the
         * same light or dark variant. The two maps are looked up separately, so a code added to
         * only one of them falls back to the black or dark image in the other.
         */
        val hardwareImageIdsByCode: Map<String, Int> = mapOf(
            "FP42412" to R.drawable.hardware_confirm_mira_lite_black,
            "FP42579" to R.drawable.hardware_confirm_mira_lite_white,
        )

        override fun getImageResource(imageType: ImageType, code: String?): Int {
            return when (imageType) {
                // Example: "FP42579" gives hardware_confirm_mira_lite_white here and pi_5_light
                // for StandardProductImage; a null code gives the black and dark images.
                ImageType.ConfirmationOfPossession -> hardwareImageIdsByCode[code] ?: R.drawable.hardware_confirm_mira_lite_black
                ImageType.StandardProductImage -> imageIdsByCode[code] ?: R.drawable.pi_5_dark
            }
        }
    }

    object Pi7Image : DeviceImage(ProductModel.PI7.name, "mira") {
        val imageIdsByCode: Map<String, Int> = mapOf(
            "FP42560" to R.drawable.pi_7_light,
            "FP42420" to R.drawable.pi_7_dark,
        )

        /**
         * Same pairing as in Pi5Image, using the pro confirmation images.
         */
        val hardwareImageIdsByCode: Map<String, Int> = mapOf(
            "FP42420" to R.drawable.hardware_confirm_mira_pro_black,
            "FP42560" to R.drawable.hardware_confirm_mira_pro_white,
        )

        override fun getImageResource(imageType: ImageType, code: String?): Int {
            return when (imageType) {
                ImageType.ConfirmationOfPossession -> hardwareImageIdsByCode[code] ?: R.drawable.hardware_confirm_mira_pro_black
                ImageType.StandardProductImage -> imageIdsByCode[code] ?: R.drawable.pi_7_dark
            }
        }
    }

    /**
     * Its model name is the literal "6" rather than a ProductModel name, so fromModelName returns
     * it only for exactly "6". It has no code map, so getImageResource ignores code and always
     * returns the same two drawables.
     */
    object Px6Image : DeviceImage("6", "px") {
        override fun getImageResource(imageType: ImageType, code: String?): Int {
            return when (imageType) {
                ImageType.ConfirmationOfPossession -> R.drawable.hardware_confirm_px
                ImageType.StandardProductImage -> R.drawable.px_grey
            }
        }
    }

    object Px8Image : DeviceImage(ProductModel.PX8.name, "rpc") {
        override fun hasCardLayout(): Boolean {
            return true
        }

        val imageIdsByCode: Map<String, Int> = mapOf(
            "FP42978" to R.drawable.device_card_px8_tan,
            "FP42951" to R.drawable.device_card_px8_black,
            "FP44326" to R.drawable.device_card_px8_mclaren,
            "FP44261" to R.drawable.device_card_px8_bond,
            "FP44563" to R.drawable.device_card_px8_burgundy,
        )

        override fun getImageResource(imageType: ImageType, code: String?): Int {
            return when (imageType) {
                // Reuses the Px7 confirmation image.
                ImageType.ConfirmationOfPossession -> R.drawable.hardware_confirm_px_7
                ImageType.StandardProductImage -> imageIdsByCode[code] ?: R.drawable.device_card_px8_black
            }
        }
    }

    object Px7S2Image : DeviceImage(ProductModel.PX7S2.name, "rpc") {
        override fun hasCardLayout(): Boolean {
            return true
        }

        val imageIdsByCode: Map<String, Int> = mapOf(
            "FP42927" to R.drawable.device_card_px7_s2_black,
            "FP42935" to R.drawable.device_card_px7_s2_blue,
            "FP42943" to R.drawable.device_card_px7_s2_grey,
        )

        override fun getImageResource(imageType: ImageType, code: String?): Int {
            return when (imageType) {
                // Shares the Px7 confirmation image, as do Px8Image and Px7S2eImage; only the
                // standard image varies with code.
                ImageType.ConfirmationOfPossession -> R.drawable.hardware_confirm_px_7
                ImageType.StandardProductImage -> imageIdsByCode[code] ?: R.drawable.device_card_px7_s2_black
            }
        }
    }

    object Px7S2eImage : DeviceImage(ProductModel.PX7S2e.name, "rpc") {
        override fun hasCardLayout(): Boolean {
            return true
        }

        val imageIdsByCode: Map<String, Int> = mapOf(
            "FP44520" to R.drawable.device_card_px7_s2e_black,
            "FP44539" to R.drawable.device_card_px7_s2e_blue,
            "FP44547" to R.drawable.device_card_px7_s2e_grey,
            "FP44555" to R.drawable.device_card_px7_s2e_green,
        )

        override fun getImageResource(imageType: ImageType, code: String?): Int {
            return when (imageType) {
                ImageType.ConfirmationOfPossession -> R.drawable.hardware_confirm_px_7
                ImageType.StandardProductImage -> imageIdsByCode[code] ?: R.drawable.device_card_px7_s2e_black
            }
        }
    }

    object Pi5S2Image : DeviceImage(ProductModel.PI5S2.name, "mira") {
        override fun hasCardLayout(): Boolean {
            return true
        }

        val imageIdsByCode: Map<String, Int> = mapOf(
            "FP43818" to R.drawable.device_card_pi5_s2_cloud_grey_storm_grey,
            "FP43842" to R.drawable.device_card_pi5_s2_cloud_grey,
            "FP43826" to R.drawable.device_card_pi5_s2_cloud_grey_sage_green,
            "FP43834" to R.drawable.device_card_pi5_s2_cloud_grey_spring_lilac,
        )

        override fun getImageResource(imageType: ImageType, code: String?): Int {
            return when (imageType) {
                // With no hardware map here, every code gets the black lite confirmation image,
                // including the cloud grey variants.
                ImageType.ConfirmationOfPossession -> R.drawable.hardware_confirm_mira_lite_black
                ImageType.StandardProductImage -> imageIdsByCode[code] ?: R.drawable.device_card_pi5_s2_cloud_grey_storm_grey
            }
        }
    }

    object Pi7S2Image : DeviceImage(ProductModel.PI7S2.name, "mira") {
        override fun hasCardLayout(): Boolean {
            return true
        }

        val imageIdsByCode: Map<String, Int> = mapOf(
            "FP43761" to R.drawable.device_card_pi7_s2_satin_black,
            "FP43788" to R.drawable.device_card_pi7_s2_canvas_white,
            "FP43796" to R.drawable.device_card_pi7_s2_midnight_blue,
        )

        override fun getImageResource(imageType: ImageType, code: String?): Int {
            return when (imageType) {
                // Likewise fixed to the black pro confirmation image whatever the code; the
                // standard image falls back to satin black.
                ImageType.ConfirmationOfPossession -> R.drawable.hardware_confirm_mira_pro_black
                ImageType.StandardProductImage -> imageIdsByCode[code] ?: R.drawable.device_card_pi7_s2_satin_black
            }
        }
    }
}
