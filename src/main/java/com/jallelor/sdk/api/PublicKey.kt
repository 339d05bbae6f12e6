package com.jallelor.sdk.api

/** The public half of the jalleLor key pair, in DER and PEM form. */
interface PublicKey {
    val der: ByteArray
    val pem: String
}
