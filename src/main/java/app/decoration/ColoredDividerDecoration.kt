package app.decoration

/** The one-pixel coloured divider of the server lists, under the name the list screens import. */
typealias ColoredDividerDecoration = ServerDividerDecoration
