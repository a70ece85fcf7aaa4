/*
 * Holds the pipe-separated type codes that filter the POI search query.
 */
package com.seltevo.youni.core.net.datasource

const val POI_TYPE_STR =
    "010000|050000|060000|070000|080000|090000|100000|120000|130000|140000|160000|170000|180000|190000|200000"
