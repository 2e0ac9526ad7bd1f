/*
 * Single-method callback that receives one Int value.
 */
package app.ui.edittext

interface IntCallback {
  fun accept(value: Int)
}
