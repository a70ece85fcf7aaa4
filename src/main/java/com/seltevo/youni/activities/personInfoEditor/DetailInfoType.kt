/*
 * Lists detail field kinds: personal profile fields, certification, then three activity-related
 * fields.
 */
package com.seltevo.youni.activities.personInfoEditor

enum class DetailInfoType {
    Name,
    Gender,
    Birthday,
    YCode,
    Position,
    College,
    Profession,
    Signature,
    Certification,

    ActivityType,
    ActivityCategory,
    ActivityLocationDetail
}
