/*
 * Timeout and connection-pool settings shared by NetworkService's public and private clients.
 */
package com.renririx.login.network

const val CONNECTION_TIMEOUT: Long = 10
const val KEEP_ALIVE_DURATION_POOL: Long = 30
const val MAX_IDLE_CONNECTIONS: Int = 0
