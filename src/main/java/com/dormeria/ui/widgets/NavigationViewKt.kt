package com.dormeria.ui.widgets
