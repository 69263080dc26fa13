/*
 * Pairs a label with a price, both strings fixed at construction.
 */
package com.elvofen.vip.model

class ProductSpecification(
    val label: String,
    val price: String
) {
}
