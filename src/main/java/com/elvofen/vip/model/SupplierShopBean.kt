/*
 * Nests a supplier workspace reply: MainData holds a nullable Data, which gathers five sections.
 * Counts and money are kept as strings.
 */
package com.elvofen.vip.model

/**
 * A supplier's workspace: who (sup_info), money (sup_finance), orders by state (sup_order), tools
 * (sup_tool) and whether the shop is being closed (back_log.status "1").
 */
class SupplierShopBean {

    data class MainData(
            val data: Data? = null
    )

    /**
     * back_log and sup_tool are nullable and default to null, while the other three sections
     * default to empty objects and are never null.
     */
    data class Data(
            val back_log: BackLog? = null,
            val sup_info: SupInfo = SupInfo(),
            val sup_finance: SupFinance = SupFinance(),
            val sup_order: SupOrder = SupOrder(),
            val sup_tool: SupTool? = null
    )

    /**
     * status is a string, so compare it with "1" as a string.
     */
    data class BackLog(
            val status: String = ""
    )

    data class SupInfo(
            val user_name: String = "",
            val header_img: String = "",
            val experience_time: String = ""
    )

    data class SupFinance(
            val supplier_id: String = "",
            val user_money: String = "",
            val bond_money: String = "",
            val not_set_money: String = "",
            val today_order_sum: String = "",
            val today_order_money: String = ""
    )

    /**
     * The order counts are strings, and back_order_url sits beside them.
     */
    data class SupOrder(
            val await_pay_num: String = "",
            val await_ship_num: String = "",
            val shipped_num: String = "",
            val back_order_num: String = "",
            val back_order_url: String = ""
    )

    /**
     * freigh_template is a var, the only mutable field in these classes.
     */
    data class SupTool(
            var freigh_template: String = ""
    )
}
