package com.peltelin.driver.msg

import com.peltelin.driver.msg.db.HomeMsg
import com.peltelin.driver.msg.db.HomeMsgDb

/**
 * Stores a pushed home message for the home list.
 */
fun dispatch(msg: HomeMsg) {
    // This only stores the message. Showing it is up to the home list, which reads the database.
    HomeMsgDb.save(msg)
}
