package com.jalvonia.android.db.model

import com.jalvonia.android.model.Protocol

/**
 * Keeps element order; an empty list maps to an empty list.
 */
fun List<ProtocolDbModel>.toModel(): List<Protocol> {
    return  this.map { it.toModel() }
}

fun ProtocolDbModel.toModel(): Protocol {
    return Protocol(
        protocol, port, configName
    )
}
