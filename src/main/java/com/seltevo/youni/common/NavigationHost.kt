/*
 * Navigates to a route, pops the back stack through the start destination, then makes that route
 * the graph's start.
 */
package com.seltevo.youni.common

import androidx.navigation.NavHostController

/**
 * 导航到目标页面并清空回退栈
 */
fun NavHostController.navigateAndClean(route: String) {
    this.navigate(route) {
        popUpTo(graph.startDestinationId) { inclusive = true }
    }
    //确保每次只会有一个页面
    this.graph.setStartDestination(route)
}
