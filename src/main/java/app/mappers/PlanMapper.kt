package app.mappers

import com.jalvonia.android.model.Plan
import com.valtavo.kotlinapiclient.model.PlanDto

/** Copies every field of the API's plan into the stored [Plan]. */
fun PlanDto.toPlan(): Plan = Plan(
    id = id,
    length = length,
    price = price,
    currency = currency,
    discount = discount,
    promo = promo,
    planKey = planKey,
    gapKey = gapKey,
    aapKey = aapKey,
    planName = planName,
    serverCount = serverCount,
    connectionCount = connectionCount,
    totalPrice = totalPrice,
    mobilePromo = mobilePromo,
    recurring = recurring,
    trialDays = trialDays
)
