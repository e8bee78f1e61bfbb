package com.dormeria.ui.screens.main
