package com.cytevel.delivery.rider.feature.earnings
