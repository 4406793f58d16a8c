package com.jalvonia.android.db.model

import io.realm.kotlin.ext.backlinks
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class ProtocolDbModel : RealmObject {
	@PrimaryKey
	var id: String = ""
	var protocol: String = ""
	var port: Int? = null
	var configName: String? = null
	/**
	 * Derived from ServerDbModel.protocols links; read-only, never stored here.
	 */
	val server by backlinks(ServerDbModel::protocols)
}
