/*
 * Collects account-related API paths as compile-time string constants; each value begins with "/"
 * and carries no host. Profile-edit endpoints come in three parallel families, one per account
 * kind: user paths under /acc/user, organization paths under /activity/orgOwner and business paths
 * under /activity/busOwner. Each is built by joining a private prefix with the action name.
 * Because they are const val, templates are resolved at compile time and the text is inlined
 * wherever a constant is used, so a changed value only reaches code recompiled against it.
 */
package com.seltevo.youni.core.net.base.url

/**
 * 描述：用户和账号相关的接口链接
 */
object AccUrl {

    /**
     * The prefixes are private, so callers see only the finished paths. Editing a prefix moves
     * every template that interpolates it, but not the literal paths here that repeat the same
     * text, such as "/acc/common/getPasscode" or "/activity/busOwner/createBus".
     */
    private const val ACTIVITY_BUS_OWNER_PREFIX = "/activity/busOwner"
    private const val ACTIVITY_ORG_OWNER_PREFIX = "/activity/orgOwner"
    private const val ACTIVITY_COMMON_PREFIX = "/activity/common"
    private const val ACC_COMMON_PREFIX = "/acc/common"
    private const val ACC_USER_PREFIX = "/acc/user"

    /**
     * 获取口令
     */
    const val GET_PASSCODE: String = "/acc/common/getPasscode"

    /**
     * 消费口令
     */
    const val CONSUME_PASSCODE: String = "/acc/common/consumePasscode"

    /**
     * 查询口令验证记录
     */
    const val QUERY_PASSCODE_VERIFY_RECORD: String = "/acc/common/queryPasscodeVerifyRecord"

    /**
     * 搜索
     */
    const val SEARCH_USER: String = "/acc/common/searchUser"

    /**
     * 查询黑名单.
     */
    const val QUERY_MY_BLACK_BY_ACC_TYPE: String = "/acc/common/queryMyBlackByAccType"

    /**
     * 加入/取消黑名单.
     */
    const val BLACK_ACC: String = "/acc/common/blackAcc"

    /**
     * 学校热门列表
     */
    const val QUERY_COLLEGE_HOT_USERS: String = "/acc/common/queryCollegeHotUsers"

    /**
     * 推荐用户
     */
    const val QUERY_RECOMMEND_USERS: String = "/acc/common/queryRecommendUsers"

    /**
     * 查询关注
     */
    const val QUERY_FOCUS_BY_ACC_TYPE: String = "/acc/common/queryFocusByAccType"

    /**
     * 查询被关注
     */
    const val QUERY_FOCUSED_BY_ACC_TYPE: String = "/acc/common/queryFocusedByAccType"

    /**
     * 关注
     */
    const val FOCUS_ACC: String = "/acc/common/focusAcc"

    /**
     * 获取信息.
     */
    const val GET_INTO: String = "/acc/common/getInfo"

    /**
     * 隐私政策更新
     */
    const val UPDATE_POLICY: String = "/acc/common/updatePolicy"

    /**
     * 修改邮箱链接
     */
    const val USER_UPDATE_EMAIL: String = "$ACC_USER_PREFIX/updateEmail"
    /**
     * Same action as USER_UPDATE_EMAIL under the organization prefix, giving
     * "/activity/orgOwner/updateEmail"; the bus line below yields
     * "/activity/busOwner/updateEmail".
     */
    const val ORG_UPDATE_EMAIL: String = "$ACTIVITY_ORG_OWNER_PREFIX/updateEmail"
    const val BUS_UPDATE_EMAIL: String = "$ACTIVITY_BUS_OWNER_PREFIX/updateEmail"

    /**
     * 修改Youni号链接
     */
    const val USER_UPDATE_YCODE: String = "$ACC_USER_PREFIX/updateYouniCode"
    /**
     * Youni-code edits follow the same three-way split; the organization variant resolves to
     * "/activity/orgOwner/updateYouniCode".
     */
    const val ORG_UPDATE_YCODE: String = "$ACTIVITY_ORG_OWNER_PREFIX/updateYouniCode"
    const val BUS_UPDATE_YCODE: String = "$ACTIVITY_BUS_OWNER_PREFIX/updateYouniCode"

    /**
     * 修改背景图链接.
     */
    const val USER_UPDATE_BACK_URL: String = "$ACC_USER_PREFIX/updateBackUrl"
    const val ORG_UPDATE_BACK_URL: String = "$ACTIVITY_ORG_OWNER_PREFIX/updateBackUrl"
    const val BUS_UPDATE_BACK_URL: String = "$ACTIVITY_BUS_OWNER_PREFIX/updateBackUrl"

    /**
     * 修改Logo链接.
     */
    const val USER_UPDATE_LOGO_URL: String = "$ACC_USER_PREFIX/updateLogoUrl"
    /**
     * Logo edits mirror the others: only the prefix differs between the three account kinds, while
     * the final segment updateLogoUrl stays the same.
     */
    const val ORG_UPDATE_LOGO_URL: String = "$ACTIVITY_ORG_OWNER_PREFIX/updateLogoUrl"
    const val BUS_UPDATE_LOGO_URL: String = "$ACTIVITY_BUS_OWNER_PREFIX/updateLogoUrl"

    /**
     * 修改签名链接.
     */
    const val USER_UPDATE_SIGNATURE: String = "$ACC_USER_PREFIX/updateSignature"
    const val ORG_UPDATE_SIGNATURE: String = "$ACTIVITY_ORG_OWNER_PREFIX/updateSignature"
    const val BUS_UPDATE_SIGNATURE: String = "$ACTIVITY_BUS_OWNER_PREFIX/updateSignature"

    /**
     * 修改用户资料的链接
     */
    const val USER_UPDATE_NICKNAME: String = "/acc/user/updateNickname"
    /**
     * These literals share the /acc/user text with ACC_USER_PREFIX without referencing it, so the
     * two must be kept in step by hand. They have no organization or business counterparts in this
     * object.
     */
    const val USER_UPDATE_COLLEGE: String = "/acc/user/updateCollege"
    const val USER_UPDATE_GENDER: String = "/acc/user/updateGender"
    const val USER_UPDATE_BIRTHDAY: String = "/acc/user/updateBirthday"
    const val USER_UPDATE_POSITION: String = "/acc/user/updatePosition"
    const val USER_UPDATE_PROFESSION: String = "/acc/user/updateProfession"

    /**
     * 增加用户转发数
     */
    const val ADD_USER_FORWARD_COUNT: String = "$ACC_COMMON_PREFIX/addUserForwardCount"

    /**
     * 根据环信用户名查询账户信息（包括：用户、组织和企业）
     */
    const val QUERY_ACCOUNT_INFO_BY_HUANXIN_USERNAME: String = "$ACC_COMMON_PREFIX/queryAccountInfoByHuanXinUsername"

    /**
     * 修改位置信息
     */
    const val BUS_UPDATE_POSITION: String = "/activity/busOwner/updatePosition"

    /**
     * 创建企业账户
     */
    const val CREATE_BUS: String = "/activity/busOwner/createBus"

    /**
     * 查询城市企业
     */
    const val QUERY_ENTERPRISE_BY_CITY: String = "$ACTIVITY_COMMON_PREFIX/queryBusInfoByCity"

    /**
     * 查询学校组织
     */
    const val QUERY_ORGANIZATION_BY_COLLEGE: String = "$ACTIVITY_COMMON_PREFIX/queryOrgInfoByCollege"

    /**
     * 增加组织/企业转发数
     */
    const val ADD_ORG_AND_BUS_FORWARD_COUNT: String = "$ACTIVITY_COMMON_PREFIX/addOrgAndBusForwardCount"

    /**
     * 创建组织账户
     */
    const val CREATE_ORG: String = "/activity/orgOwner/createOrg"

    /**
     * 查询账户配置
     */
    const val QUERY_CONFIG: String = "/acc/opr/queryAccConfig"

    /**
     * 搜索组织和企业
     */
    const val SEARCH_ORG_AND_BUS: String = "$ACTIVITY_COMMON_PREFIX/searchOrgAndBus"

}
