package com.cyrolio.bauermobileshared.base
