package app.options

/** How TOML text is written; the key writer uses the defaults. */
class WriterOptions
