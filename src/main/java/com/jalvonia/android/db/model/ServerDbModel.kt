package com.jalvonia.android.db.model

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A server as the Realm store of DatabaseV2 keeps it; its protocols link back to it (ProtocolDbModel.server).
 */
class ServerDbModel : RealmObject {
    @PrimaryKey
    var id: Int = 0
    var name: String = ""
    var address: String = ""
    var ip: String = ""
    var countryCode: String = ""
    var enabled: Boolean = false
    var protocols: RealmList<ProtocolDbModel> = realmListOf()
}
