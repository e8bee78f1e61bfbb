package com.dormeria.feature.user.privacy.widgets
