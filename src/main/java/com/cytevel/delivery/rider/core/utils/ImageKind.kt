package com.cytevel.delivery.rider.core.utils

/** Where a prepared image is going, which sets its size and quality budget. */
enum class ImageKind(val maxEdgePx: Int, val maxBytes: Int, val fileName: String) {
    /**
     * Budgets are KiB multiples.
     */
    AVATAR(maxEdgePx = 512, maxBytes = 150 * 1024, fileName = "avatar.jpg"),

    DELIVERY_PROOF(maxEdgePx = 1280, maxBytes = 400 * 1024, fileName = "delivery-proof.jpg"),
}
