package config

/**
 * A tunnel config that cannot be used: the line or value that was rejected is in the message.
 */
class ConfigParseException(message: String) : Exception(message)
