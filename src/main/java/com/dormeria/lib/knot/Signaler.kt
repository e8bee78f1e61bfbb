package com.dormeria.lib.knot
