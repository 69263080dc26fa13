package com.elvofen.vip.ui.live.utils

import com.elvofen.vip.constans.ConstantIntValue
import com.elvofen.vip.constans.ConstantStringValue

// The string constant getters come from the default implementations in ConstantStringValue.
object LiveHelperUtil : ConstantIntValue, ConstantStringValue
