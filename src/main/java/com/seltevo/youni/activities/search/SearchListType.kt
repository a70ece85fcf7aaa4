/*
 * Search result categories; pagerIndex gives each a fixed index from 0 to 3, matching declaration
 * order.
 */
package com.seltevo.youni.activities.search

enum class SearchListType{
    Content,NormalUser,OrgAndBus,Activity;

    val pagerIndex : Int get() = when(this){
        Content -> 0
        NormalUser -> 1
        OrgAndBus -> 2
        Activity -> 3
    }
}
