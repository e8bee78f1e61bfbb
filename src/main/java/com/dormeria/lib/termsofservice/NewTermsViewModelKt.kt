package com.dormeria.lib.termsofservice
