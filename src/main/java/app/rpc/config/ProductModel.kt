/*
 * Closed set of product models that response handlers are given.
 */
package app.rpc.config

enum class ProductModel {
    PX5,
    PX7,
    PI3,
    PI4,
    PI5,
    PI7,
    PX8,
    PX7S2,
    PX7S2e,
    PI5S2,
    PI7S2
    ;

    companion object {
    }
}
