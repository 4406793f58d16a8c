/*
 * Realm-stored protocol entry keyed by a string id, with extensions mapping one entry or a list to
 * Protocol models.
 */
package com.jalvonia.android.db.model

import com.jalvonia.android.model.Protocol
import io.realm.kotlin.ext.backlinks
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

fun List<ProtocolDbModel>.toModel(): List<Protocol> {
    return  this.map { it.toModel() }
}

fun ProtocolDbModel.toModel(): Protocol {
    return Protocol(
        protocol, port, configName, null
    )
}

class ProtocolDbModel : RealmObject {
	@PrimaryKey
	var id: String = ""
	var protocol: String = ""
	var port: Int? = null
	var configName: String? = null
	/**
	 * Realm derives this from ServerDbModel.protocols, and it is not stored.
	 */
	val server by backlinks(ServerDbModel::protocols)
}
