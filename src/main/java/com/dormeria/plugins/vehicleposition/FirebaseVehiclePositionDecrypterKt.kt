package com.dormeria.plugins.vehicleposition
