package com.cytevel.delivery.rider.domain.model

/** An image to upload, held as raw bytes with its MIME type and file name. */
class ImageUpload(val bytes: ByteArray, val mimeType: String, val fileName: String)
