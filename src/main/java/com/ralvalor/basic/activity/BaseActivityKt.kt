/*
 * Open, empty subclass of BasicBusinessActivity, used as SelectGameCategoryActivity's base.
 */
package com.ralvalor.basic.activity

open class BaseActivityKt : BasicBusinessActivity() {

}
