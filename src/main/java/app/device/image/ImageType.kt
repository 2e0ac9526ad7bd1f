/*
 * Selects which of a model's two images getImageResource returns.
 */
package app.device.image

enum class ImageType {
    ConfirmationOfPossession,
    StandardProductImage,
}
