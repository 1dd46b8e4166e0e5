/*
 * Status values for a resource: success, error, loading or no connection.
 */
package com.renririx.login.network

enum class ResourceStatus {
    SUCCESS,
    ERROR,
    LOADING,
    NOCONNECTION
}
