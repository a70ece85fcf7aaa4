/*
 * Three list kinds, Focus, Focused and Label, carrying no data.
 */
package com.seltevo.youni.activities.focusList

enum class FocusListType {
    Focus,
    Focused,

    Label
}
