package org.dalribex.mobileotp.model

/**
 * One row of the registered_users table (schema version 2; OTPDatabaseOpenHelperDelegate creates and
 * validates it, UserDaoImpl reads and writes it). userHash, seed, serial and CID hold values
 * encoded with the device-local key; delta is the server-minus-device clock offset in ms.
 * wrongPassCount and banUntil (epoch ms) keep the wrong-password state that version 2 added.
 * The defaults give the no-argument constructor a new user is built with; id 0 lets the insert
 * assign the next id.
 */
class User(
    var id: Int = 0,
    var userHash: String = "",
    var CID: String = "",
    var serial: String = "",
    var seed: String = "",
    var delta: Long = 0,
    var wrongPassCount: Int = 0,
    var banUntil: Long = 0
)
