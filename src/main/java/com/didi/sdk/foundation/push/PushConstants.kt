package com.didi.sdk.foundation.push

/**
 * Define the key of parameters used to connecting to push service
 */
class PushConstants {
    companion object {
        const val DEFAULT_PUSH_HOST = "msg-gateway.example"
        /**
         * Fallback port used with DEFAULT_PUSH_HOST when no other port is supplied for the push
         * connection.
         */
        const val DEFAULT_PUSH_PORT = 25443
        /**
         * Action string for the online link state; its value differs from its constant name.
         */
        const val ACTION_PUSH_CONNECTED = "action_link_state_online"
        const val ACTION_LINK_STATE_OFFLINE = "action_link_state_offline"
    }

    /**
     * apollo开关配置定义
     */
    class ApolloToggles {
        companion object {
            const val KFDRIVER_PUSH_CONN_TIMEOUT: String = "kfdriver_sdk_push_conn_timeout"
        }
    }
}
