/*
 * Lists the kinds of entity and maps each to a fixed integer code, 1 through 5, via getType.
 */
package com.seltevo.youni.core.model.sys

enum class EntityType {
    Person, Content, Activity, ContentComment, ActivityComment;

    fun getType(type: EntityType): Int {
        return when (type) {
            Person -> 1
            Content -> 2
            Activity -> 3
            ContentComment -> 4
            ActivityComment -> 5
        }
    }
}
