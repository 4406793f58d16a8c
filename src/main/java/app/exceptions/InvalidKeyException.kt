package app.exceptions

/** A key that TOML cannot write or read, such as an empty key part. */
class InvalidKeyException(message: String) : RuntimeException(message)
