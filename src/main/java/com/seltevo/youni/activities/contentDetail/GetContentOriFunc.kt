/*
 * Declares a private content getter that returns null on every call.
 */
package com.seltevo.youni.activities.contentDetail

import com.seltevo.youni.core.model.content.Content

private fun getContent(): Content? { return null }
