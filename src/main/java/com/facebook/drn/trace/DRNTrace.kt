/*
 * Holds one shared ITrace for the process, starting as a stub that records nothing and answers
 * every query with a fixed value until setTraceInstance swaps in a real one.
 */
package com.facebook.drn.trace

import com.facebook.drn.api.ITrace

object DRNTrace {
  private var sTraceInstance: ITrace =
      object : ITrace {
        override fun trace(eventId: String, attrs: Map<String, Any?>) {}

        override fun hitGroup(toggleKey: String): String = "null"

        override fun getApolloExperimentStringValue(
            toggleKey: String,
            paramKey: String,
            defaultExperimentValue: String,
        ): String = "null"

        override fun getApolloExperimentIntValue(
            toggleKey: String,
            paramKey: String,
            defaultValue: Int,
        ): Int = -1

        override fun getApolloStatus(key: String, defaultValue: Boolean): Boolean = false
      }

  fun getInstance(): ITrace = sTraceInstance

  /**
   * Replaces the instance for all later getInstance calls; references fetched earlier keep the old
   * one.
   */
  fun setTraceInstance(trace: ITrace) {
    sTraceInstance = trace
  }
}
