package com.cytevel.delivery.rider.core.location

import com.cytevel.delivery.rider.domain.model.OrderStatus
import java.time.Duration

/**
 * Numeric tuning for location reporting.
 */
object TrackingPolicy {
    /** 配送中上报周期。 */
    const val REPORT_INTERVAL_SECONDS = 30

    /** 超过此精度（米）的 fix 不上传。 */
    const val MAX_ACCURACY_METERS = 100f

    /** 保留最近 N 条待上传点。 */
    const val MAX_PENDING_POINTS = 10

    /** [LocationPoint.recordedAt] 早于 (now - age) 直接丢。 */
    val MAX_POINT_AGE: Duration = Duration.ofMinutes(2)

    /**
     * 当前至少有一个订单处于这些状态时激活上报。
     */
    val REPORT_STATUSES: Set<OrderStatus> = setOf(OrderStatus.DELIVERING)
}
