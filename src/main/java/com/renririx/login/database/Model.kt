/*
 * Common ActiveAndroid base for the app's table classes; adds no members.
 */
package com.renririx.login.database

abstract class Model : com.activeandroid.Model() {

}
